"""Rewrites a library's res/ (built for aapt2) in place so that Debian's aapt v1 with the API-29 framework takes it."""
import os, re, shutil, sys

root = sys.argv[1]
macros = {}
for d in sorted(os.listdir(root)):
    m = re.search(r'-v(\d+)', d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(root, d))
        continue
    if d.startswith('values'):
        for f in os.listdir(os.path.join(root, d)):
            text = open(os.path.join(root, d, f), encoding='utf-8').read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value.strip()


def fix_styleable(match):
    seen, out = set(), []
    for attr in re.finditer(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.sub(r'<!--.*?-->', '', match.group(2), flags=re.S), re.S):
        name = attr.group(1)
        if name in seen:
            continue
        seen.add(name)
        out.append('<attr name="%s"/>' % name if name.startswith('android:') else attr.group(0))
    return match.group(1) + '\n'.join(out) + '</declare-styleable>'


for d in os.listdir(root):
    for f in os.listdir(os.path.join(root, d)):
        path = os.path.join(root, d, f)
        if not f.endswith('.xml'):
            continue
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        if d.startswith('values'):
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
            new = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', fix_styleable, new, flags=re.S)
        elif d.startswith('layout'):
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
